// Small working replacement for the web container kit's recorded-request key (outside kit, not
// served): a resource's url and the headers it was asked with.
package com.didi.onehybrid.model

data class RecordRequest(val url: String, val headers: Map<String, String>)
