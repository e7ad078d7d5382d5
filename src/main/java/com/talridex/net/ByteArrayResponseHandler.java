/*
 * Stores an HTTP response on the owning HttpConnection and notifies native code twice. The first
 * callback comes before the body is buffered. The second comes once read can serve the body's
 * bytes or report an error.
 */
package com.talridex.net;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.entity.BufferedHttpEntity;

class ByteArrayResponseHandler implements ResponseHandler<byte[]>
{
    final HttpConnection connection;

    ByteArrayResponseHandler(HttpConnection connection)
    {
        this.connection = connection;
    }

    public byte[] handleResponse(HttpResponse response)
    {
        int sessionHandle = connection.parameters.getSessionHandle();
        int notifyCallBack = connection.parameters.getNotifyCallBack();

        connection.httpResponse = response;
        // Cleared before the header callback, so a read during buffering returns
        // XF_INTERNET_READ_PENDING.
        connection.dataReceived = false;
        connection.doHttpCallBack(sessionHandle, HttpConnection.XF_HTTP_HEADER_RECEIVED, notifyCallBack);

        connection.dataEntity = connection.httpResponse.getEntity();

        connection.isReceiveDataError = false;

        if (connection.dataEntity != null)
        {
            try
            {
                // Buffering pulls the whole body into memory now, so later reads do not block on
                // the network. On failure, read reports XF_INTERNET_READ_ERROR.
                connection.dataEntity = new BufferedHttpEntity(connection.dataEntity);
                connection.inputStream = connection.dataEntity.getContent();
            }
            catch (IOException e)
            {
                connection.inputStream = null;
                Log.d("xface", e.getMessage());
                connection.isReceiveDataError = true;
            }
        }
        else
        {
            connection.inputStream = null;
        }

        connection.dataReceived = true;
        connection.doHttpCallBack(sessionHandle, HttpConnection.XF_HTTP_RESPONSE_RECEIVED, notifyCallBack);

        return null;
    }

}
