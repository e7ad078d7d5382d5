/*
 * Background job that fetches merchant classes for MerchantGroup. It puts the device id in place
 * of @mobileMac in the request URL and parses the reply with MerchantClassXmlParser through
 * RemoteXmlLoader. It then builds the group's merchantTypes list and posts message 0, which
 * MerchantGroupHandler answers by switching to content 1.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

final class MerchantClassLoader
    implements Runnable
{
    final MerchantGroup group;

    MerchantClassLoader(MerchantGroup group)
    {
        super();
        this.group = group;
    }

    @Override
    public final void run()
    {
        RemoteXmlLoader loader;
        try
        {
            String url = UrlConfig.getRequestUrl("MERCHANT_CLASS").replace("@mobileMac", BankUtils.getDeviceId(group));
            loader = new RemoteXmlLoader(url, new MerchantClassXmlParser());
            MerchantClassBean merchantClasses = (MerchantClassBean)loader.fetch();
            group.merchantTypes = MerchantGroup.buildMerchantTypeList(merchantClasses);
            group.handler.sendEmptyMessage(0);
        }
        catch(Exception exception)
        {
            // On a failure the tab still opens, with "所有商户" alone.
            exception.printStackTrace();
            group.merchantTypes = MerchantGroup.buildMerchantTypeList(new MerchantClassBean());
            group.handler.sendEmptyMessage(0);
            return;
        }
    }
}
