// Stand-in for Minecraft 1.21.1's SynchedEntityData: plain, not the real code.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

// An entity's synced values, a map keyed by accessor. Ids count up along each class hierarchy.
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
        this.values = values;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        Class<?> c = clazz;
        while (c != null && !NEXT_ID.containsKey(c)) c = c.getSuperclass();
        int id = c == null ? 0 : NEXT_ID.get(c);
        // Ids have no cap here; the game throws above 254.
        NEXT_ID.put(clazz, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Synced data " + key + " was not defined");
        return (T) values.get(key);
    }

    /**
     * Only stores the value; the game also marks it dirty and calls the entity's
     * onSyncedDataUpdated on change.
     */
    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Synced data " + key + " was not defined");
        values.put(key, value);
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public Builder(Entity entity) {
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate synced data id " + key.id());
            values.put(key, value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
