// The web container kit's page loading indicator: handed to
// the web view initializer, which does not use it.
package com.didi.onehybrid.api

interface IWebIndicator
