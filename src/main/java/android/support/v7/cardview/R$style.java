package android.support.v7.cardview;

/**
 * Style IDs, type byte 0x0A. CardView has a lower ID than Base_CardView, so the order follows
 * assignment, not inheritance.
 */
public final class R$style {
   public static final int Base_CardView = 2131361965;
   public static final int CardView = 2131361951;
   public static final int CardView_Dark = 2131362011;
   public static final int CardView_Light = 2131362012;
}
