/*
 * Holds the text fields of one bank entry behind getters and setters, and orders entries by a
 * separate sort key that can be set but not read back.
 */
package com.obderia.jybank;

public final class BankItem implements Comparable
{
  private String address;
  private String extra;
  private String label;
  private String phone;
  private String remark;
  private String sortKey;
  private String status;
  private String summary;

  public final String getExtra()
  {
    return this.extra;
  }

  public final void setExtra(String extra)
  {
    this.extra = extra;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
  }

  public final String getLabel()
  {
    return this.label;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  /**
   * Compares by sortKey using String ordering. Sorting throws NullPointerException if any item's
   * sortKey was never set, and ClassCastException if other is not a BankItem.
   */
  public final int compareTo(Object other)
  {
    return this.sortKey.compareTo(((BankItem)other).sortKey);
  }

  public final String getSummary()
  {
    return this.summary;
  }

  public final void setSummary(String summary)
  {
    this.summary = summary;
  }

  public final String getPhone()
  {
    return this.phone;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final String getStatus()
  {
    return this.status;
  }

  /**
   * sortKey has no getter; only compareTo reads it.
   */
  public final void setSortKey(String sortKey)
  {
    this.sortKey = sortKey;
  }

  public final void setStatus(String status)
  {
    this.status = status;
  }
}
