/*
 * Result of a charge query: a status string plus the ChargeType list that the loaders fill. types
 * starts as an empty mutable list and is never reassigned here, so getTypes always returns that
 * same non-null list for callers to add to.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class ChargeMessage
{
	private String action;
	private String status;
	private String message;
	  
	private List<ChargeType> types = new ArrayList<ChargeType>();

	public final List<ChargeType> getTypes()
	{
		return types;
	}

	public final void setStatus(String status)
	{
		this.status = status;
	}

	@Override
	public final String toString()
	{
		return "ChargeMessage [action=" + action + ", status=" + status + ", message=" + message + ", types=" + types + "]";
	}

}
