/*
 * Declares one public twelve-element int array constant.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969170, 2130969455, 2130969506, 2130969517};
}
