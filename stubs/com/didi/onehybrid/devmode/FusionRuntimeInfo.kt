// Plain stand-in for the web container kit's developer-mode runtime record (outside kit, not
// served): the container's items hold it; nothing in this program reads from it.
package com.didi.onehybrid.devmode

class FusionRuntimeInfo
