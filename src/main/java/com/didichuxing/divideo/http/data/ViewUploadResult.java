package com.didichuxing.divideo.http.data;

import java.io.Serializable;

/**
 * The video kit's upload answer as the gateway hands it back; the uploader passes it on whole.
 */
public class ViewUploadResult implements Serializable {
}
