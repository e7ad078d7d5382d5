package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * DefaultHandler是SAX的事件处理类，分别针对startDocument、endDocument、startElement、 endElement、characters这5个事件提供了方法。
 */
public final class BusinessXmlHandler extends XmlResultHandler {

	private final String businessTag = "business"; // 商户
	private final String businessIdTag = "businessId"; // 商户id
	private final String businessNameTag = "businessName"; // 商户名称
	private final String imgUrlTag = "imgUrl"; // 商户图片链接
	private final String detailTag = "detail"; // 商户详情
	private final String rewardDetailTag = "rewardDetail"; // 优惠详情
	private final String activityTag = "activity"; // 活动日期
	private final String periodTag = "period"; // 营业时间
	private final String shopNameTag = "shopName"; // 门店名称
	private final String phoneTag = "phone"; // 门店电话
	private final String addressTag = "address"; // 门店地址
	private final String posXTag = "posX"; // 门店地址X
	private final String posYTag = "posY"; // 门店地址Y
	private final String distanceTag = "distance"; // 距离

	private MerchantInfo currentBusiness = null;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		this.result = new MerchantListBean();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);

		if (localName.equalsIgnoreCase(businessIdTag)
				|| localName.equalsIgnoreCase(businessNameTag)
				|| localName.equalsIgnoreCase(rewardDetailTag)
				|| localName.equalsIgnoreCase(imgUrlTag)
				|| localName.equalsIgnoreCase(activityTag)
				|| localName.equalsIgnoreCase(periodTag)
				|| localName.equalsIgnoreCase(detailTag)
				|| localName.equalsIgnoreCase(shopNameTag)
				|| localName.equalsIgnoreCase(phoneTag)
				|| localName.equalsIgnoreCase(addressTag)
				|| localName.equalsIgnoreCase(posXTag)
				|| localName.equalsIgnoreCase(posYTag)
				|| localName.equalsIgnoreCase(distanceTag)) {

			text = new StringBuilder();
		}

		if (localName.equalsIgnoreCase(businessTag)) {
			currentBusiness = new MerchantInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		if (localName.equalsIgnoreCase(businessTag)) {
			((MerchantListBean) result).addMerchant(currentBusiness);
			currentBusiness = null;
		}

		if (localName.equalsIgnoreCase(businessIdTag)) {
			if (text != null) {
				currentBusiness.setBusinessId(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(businessNameTag)) {
			if (text != null) {
				currentBusiness.setBusinessName(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(rewardDetailTag)) {
			if (text != null) {
				currentBusiness.setArea(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(imgUrlTag)) {
			if (text != null) {
				currentBusiness.setCity(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(activityTag)) {
			if (text != null) {
				currentBusiness.setPhone(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(periodTag)) {
			if (text != null) {
				currentBusiness.setOpenTime(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(detailTag)) {
			if (text != null) {
				currentBusiness.setProvince(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(shopNameTag)) {
			if (text != null) {
				currentBusiness.setShopName(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(phoneTag)) {
			if (text != null) {
				currentBusiness.setZipCode(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(addressTag)) {
			if (text != null) {
				currentBusiness.setAddress(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(posXTag)) {
			if (text != null) {
				currentBusiness.setPosX(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(posYTag)) {
			if (text != null) {
				currentBusiness.setPosY(text.toString());
				text = null;
			}
		}

		if (localName.equalsIgnoreCase(distanceTag)) {
			if (text != null) {
				currentBusiness.setDistance(text.toString());
				text = null;
			}
		}
	}

}
