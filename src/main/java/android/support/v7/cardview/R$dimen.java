package android.support.v7.cardview;

/**
 * Dimension resource IDs, type byte 0x08 in 2131296368 (0x7F080070).
 */
public final class R$dimen {
   public static final int cardview_compat_inset_shadow = 2131296368;
   public static final int cardview_default_elevation = 2131296369;
   public static final int cardview_default_radius = 2131296370;
}
