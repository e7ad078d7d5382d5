/*
 * Contract for a list row view that exposes its root View, its text, subtitle, hint and tag, and
 * three independent click listener slots.
 */
package com.obderia.jybank;

import android.view.View;

public abstract interface ItemViewActions
{
  public abstract View getView();

  public abstract void setHint(String hint);

  public abstract void setPrimaryClickListener(View.OnClickListener listener);

  public abstract void setSecondaryClickListener(View.OnClickListener listener);

  public abstract void setTertiaryClickListener(View.OnClickListener listener);

  public abstract void setTag(String tag);

  public abstract void setText(String text);

  public abstract void setSubtitle(String subtitle);
}
