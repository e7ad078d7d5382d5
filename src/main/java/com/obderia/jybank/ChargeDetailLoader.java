/*
 * Runs on a background thread: it requests the charge content for chargeDetailView.messageId (page
 * 1, 20 per page) and parses each mesgPric node into a ChargeType. It then turns those types into
 * the group and child map lists that the detail view's expandable adapter reads. Results go to
 * resultHandler, with 2 when nothing was parsed or anything threw, and the progress indicator is
 * hidden in finally on every path.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Node;

import com.obderia.base.UrlConfig;

final class ChargeDetailLoader extends Thread
{
	final ChargeDetailView chargeDetailView;
	ChargeDetailLoader(ChargeDetailView chargeDetailView) {
		this.chargeDetailView = chargeDetailView;
	}

	@Override
	public final void run()
	{
		ChargeMessage dataMessage = null;
		try
		{
			String requestUrl = UrlConfig.getRequestUrl("SERVER_CHARGESTANDARD_CONTENT_URL");
			requestUrl = requestUrl.replace("@mobileMac", AndroidUtil.getDeviceId(chargeDetailView.activity)).replace("@pricL2Id", chargeDetailView.messageId).replace("@pageNo", "1").replace("@pageSize", "20");
			Node root = RemoteXmlLoader.parseRootNode(RemoteXmlLoader.postForText(requestUrl));
			// 解析返回的收费标准内容
			if (root != null)
			{
				dataMessage = new ChargeMessage();
				// dom4j's selectSingleNode returns null for a missing element. An absent status,
				// pricName or pricCont therefore throws NullPointerException here and ends in
				// message 2.
				dataMessage.setStatus(root.selectSingleNode("status").getText());
				for (Node node : root.selectNodes("pricList/mesgPricList/mesgPric"))
				{
					ChargeType type = new ChargeType();
					type.setName(node.selectSingleNode("pricName").getText());
					type.setContent(node.selectSingleNode("pricCont").getText());
					dataMessage.getTypes().add(type);
				}
			}

			if (dataMessage == null)
			{
				chargeDetailView.resultHandler.sendEmptyMessage(2);
				return;
			}

			List<ChargeType> types = dataMessage.getTypes();
			if (types == null || types.size() <= 0)
			{
				chargeDetailView.resultHandler.sendEmptyMessage(2);
				return;
			}
			// 组数量
			int groupCount = types.size();

			// Each ChargeType becomes one group keyed "title" with exactly one child keyed
			// "contentView". The lists are appended to rather than cleared, so three types add
			// three groups and three single-child lists after any earlier entries.
			for (int i = 0; i < groupCount; i++)
			{
				ChargeType model = types.get(i);
				Map<String, String> curGroupMap = new HashMap<String, String>();
				chargeDetailView.groupList.add(curGroupMap);
				curGroupMap.put("title", model.getName());
				List<Map<String, String>> children = new ArrayList<Map<String, String>>();
				Map<String, String> curChildMap = new HashMap<String, String>();
				children.add(curChildMap);
				curChildMap.put("contentView", model.getContent());
				chargeDetailView.childList.add(children);
			}
			
			if (chargeDetailView.groupList.size() <= 0 || chargeDetailView.childList.size() <= 0)
			{
				chargeDetailView.resultHandler.sendEmptyMessage(2);
			}
			chargeDetailView.resultHandler.sendEmptyMessage(1);
		}
		catch (Exception e)
		{
			chargeDetailView.resultHandler.sendEmptyMessage(2);
		}
		finally
		{
			chargeDetailView.hideProgress();
		}
	}
}
