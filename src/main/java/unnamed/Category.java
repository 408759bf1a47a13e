package unnamed;

/**
 * The categories that CategoryNode packs, 4 bits each. NONE holds ordinal 0, which a node reads
 * back as no value.
 */
public enum Category {
    NONE, WARM_UP, CARDIO, STRENGTH, STRETCH, CORE, UPPER_BODY, LOWER_BODY, FULL_BODY, COOL_DOWN
}
