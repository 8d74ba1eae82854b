// The HTTP RPC's extension, as the service registry lists it under the foundation kit's
// ServiceExtension; no caller asks it for anything.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.util.ServiceExtension;

public class HttpRpcExtension implements ServiceExtension {
}
