/*
 * Declares an empty class with no members or handlers.
 */
package net.zenlemex.mythicmobs.events;

public class ModEvents {
}
