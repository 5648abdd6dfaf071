/*
 * Holds one constant array of twelve integer identifiers, in ascending order.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] ids = {16842948, 16842987, 16842993, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903528, 2130903782, 2130903824, 2130903835};
}
