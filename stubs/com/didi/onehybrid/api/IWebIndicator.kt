// Stand-in for the web container kit's page loading indicator (outside kit, not served): handed to
// the web view initializer, which does not use it.
package com.didi.onehybrid.api

interface IWebIndicator
