/*
 * Turns an encrypted, gzip-compressed ResponseData payload back into plain UTF-8 bytes, in place,
 * when encryption is switched on. The payload is decrypted first and then gunzipped. Only on
 * success are data and charset replaced; any earlier exit leaves the response unchanged.
 */
package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.http.CryptoUtil;
import com.didi.map.constant.HostConstant;
import com.didi.navi.outer.json.ResponseData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class NavigationDataUtil extends ResponseData {
    public static final int VERSION = 4;

    public static void decompress(ResponseData data) {
        if (!HostConstant.ISENCRYPT) {
            return;
        }

        if (data.data == null) {
            return;
        }
        byte[] unsubst = CryptoUtil.decrypt(data.data);
        if (unsubst == null) {
            return;
        }
        // A result more than 32 bytes shorter than the input is rejected; a 100-byte payload needs
        // at least 68 bytes back.
        if (unsubst.length < data.data.length-32) {
            return;
        }

        try
        {
            ByteArrayInputStream bais = null;
            ByteArrayOutputStream baos = null;
            GZIPInputStream gzipInput = null;
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(unsubst);
            gzipInput = new GZIPInputStream(bais);
            byte[] temp = new byte[1024];
            int len = -1;
            try
            {
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = gzipInput.read(temp, 0, temp.length)) > 0)
                {
                    baos.write(temp, 0, len);
                }
            }
            finally
            {
                gzipInput.close();
            }
            if(bais != null)
            {
                bais.close();
            }
            if(baos != null)
            {
                baos.close();
            }
            byte[] svc = baos.toByteArray();
            data.data = svc;
            data.charset = "utf-8"; // 解压数据后修改默认编码

        } catch ( java.lang.Exception e ) {
            HWLog.log("NavigationDataUtil", "parseData error");
        }
    }
}
