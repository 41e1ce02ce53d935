/*
 * Declares one public single-element int array constant.
 */
package androidx.drawerlayout;

public final class R$styleable {
    public static final int[] DrawerLayout = {2130968968};
}
