/*
 * Holds two empty nested static classes, ItemViewHolder and InviteLinkViewHolder, neither of which
 * declares any members.
 */
package com.daltedex.stepup.fragments.v2;

public class GroupDetailAdapter {

    public static class ItemViewHolder {
    }

    public static class InviteLinkViewHolder {
    }
}
