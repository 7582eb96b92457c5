// Stand-in for Minecraft 1.21.1's User: plain, not the real code.
package net.minecraft.client;

/**
 * The real User also carries an id and an access token; this one holds only a name.
 */
public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
