/*
 * Holder for one charge entry. id is sent as messageId to open the next level, name labels list
 * rows and detail groups, and content fills the single child row of a detail group.
 */
package com.obderia.jybank;

public final class ChargeType
{
	private String id;		//（1,id）
	private String name;	//（1,标准名称）
	private String content;	//（1,内容）
	
	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getContent()
	{
		return content;
	}

	public final void setContent(String content)
	{
		this.content = content;
	}

	@Override
	public final String toString()
	{
		return "ChargeType [id=" + id + ", name=" + name + ", content="
				+ content + "]";
	}

}
