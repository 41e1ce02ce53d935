/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package androidx.browser;

public class R$dimen {
}
