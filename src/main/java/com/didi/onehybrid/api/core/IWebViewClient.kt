// The web container kit's web view client: the container
// hands it to its web views; no callback of it is named in this program.
package com.didi.onehybrid.api.core

interface IWebViewClient
