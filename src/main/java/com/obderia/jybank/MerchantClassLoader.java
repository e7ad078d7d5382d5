package com.obderia.jybank;

import com.obderia.base.UrlConfig;

final class MerchantClassLoader
    implements Runnable
{
    final MerchantGroup group;

    MerchantClassLoader(MerchantGroup merchantgroup)
    {
        super();
        group = merchantgroup;
    }

    @Override
    public final void run()
    {
        RemoteXmlLoader remotexmlloader;
        try
        {
            String s = UrlConfig.getRequestUrl("MERCHANT_CLASS").replace("@mobileMac", BankUtils.getDeviceId(group));
            remotexmlloader = new RemoteXmlLoader(s, new MerchantClassXmlParser());
            MerchantClassBean merchantclassbean = (MerchantClassBean)remotexmlloader.fetch();
            MerchantGroup merchantgroup = group;
            MerchantGroup merchantgroup1 = group;
            merchantgroup.merchantTypes = MerchantGroup.buildMerchantTypeList(merchantclassbean);
            // Message 0 is sent only after merchantTypes has been assigned.
            group.handler.sendEmptyMessage(0);
        }
        catch(Exception exception)
        {
            // A failure is only printed and no message is sent.
            exception.printStackTrace();
            return;
        }
    }
}
