/*
 * Defines six awareness slot names as string constants. The register method takes an event bus but
 * has an empty body, so calling it has no effect.
 */
package com.renvadex.registry;

import net.neoforged.bus.api.IEventBus;

public class ModAwarenessSlots {

    public static final String AWARENESS_1 = "awareness_1";
    public static final String AWARENESS_2 = "awareness_2";
    public static final String AWARENESS_3 = "awareness_3";
    public static final String AWARENESS_4 = "awareness_4";
    public static final String AWARENESS_5 = "awareness_5";
    public static final String AWARENESS_6 = "awareness_6";

    public static void register(IEventBus eventBus) {
    }

}
