/*
 * Empty class in the effect package; it declares no fields, methods or registrations.
 */
package net.zenlemex.mythicmobs.effect;

public class ModEffects {
}
