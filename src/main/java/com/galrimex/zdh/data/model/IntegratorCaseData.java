/*
 * Holds one page of Case items together with its Pagination, and computes equality, hashing and
 * toString from just those two fields through the getters.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

public class IntegratorCaseData {

    /**
     * Both fields are null until set, for instance when parsed JSON lacks the key; equals and
     * hashCode accept null and treat two nulls as equal.
     */
    List<Case> items;
    Pagination pagination;

    protected boolean canEqual(Object other) {
        return other instanceof IntegratorCaseData;
    }

    public String toString() {
        return "IntegratorCaseData(items=" + this.getItems() + ", pagination=" + this.getPagination() + ")";
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IntegratorCaseData)) return false;
        IntegratorCaseData other = (IntegratorCaseData) o;
        if (!other.canEqual(this)) return false;
        Object this$items = this.getItems();
        Object other$items = other.getItems();
        // List.equals matches elements pairwise in order, so the same cases in a different order
        // make the objects unequal.
        if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
        Object this$pagination = this.getPagination();
        Object other$pagination = other.getPagination();
        if (this$pagination == null ? other$pagination != null : !this$pagination.equals(other$pagination))
            return false;
        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $items = this.getItems();
        // With both fields null: (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($items == null ? 43 : $items.hashCode());
        Object $pagination = this.getPagination();
        result = result * PRIME + ($pagination == null ? 43 : $pagination.hashCode());
        return result;
    }

    public List<Case> getItems() {
        return this.items;
    }

    public Pagination getPagination() {
        return this.pagination;
    }

    public void setItems(List<Case> items) {
        this.items = items;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
