/*
 * Declares two public int array constants; final fixes only the references, so the elements stay
 * writable.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] CoordinatorLayout = {2130969160, 2130969530};
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969171, 2130969172, 2130969173, 2130969222, 2130969232, 2130969233};
}
