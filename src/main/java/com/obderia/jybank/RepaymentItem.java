/*
 * Serializable value holder for one repayment period: a date and four amounts as boxed Doubles,
 * each with a plain getter and setter. RepaymentResultView unboxes interest, principal, total
 * payment and remaining principal with doubleValue, so all four must be set before a list is
 * shown.
 */
package com.obderia.jybank;

import java.io.Serializable;

public final class RepaymentItem implements Serializable {

    private String effectiveDate;
    /**
     * Boxed, so an amount that was never set reads as null, not zero.
     */
    private Double remainingPrincipal;
    private Double totalPayment;
    private Double principal;
    private Double interest;

    public final Double getInterest() {
        return interest;
    }

    public final void setInterest(final Double interest) {
        this.interest = interest;
    }

    public final void setEffectiveDate(final String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public final Double getPrincipal() {
        return principal;
    }

    public final void setPrincipal(final Double principal) {
        this.principal = principal;
    }

    public final Double getTotalPayment() {
        return totalPayment;
    }

    public final void setTotalPayment(final Double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public final Double getRemainingPrincipal() {
        return remainingPrincipal;
    }

    public final void setRemainingPrincipal(final Double remainingPrincipal) {
        this.remainingPrincipal = remainingPrincipal;
    }

    public final String getEffectiveDate() {
        return effectiveDate;
    }

}
