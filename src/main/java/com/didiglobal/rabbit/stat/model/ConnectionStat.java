/*
 * Stores a snapshot of one network connection in final fields: both endpoints, the proxy, the HTTP
 * protocol and whether the connection was reused. One constructor takes only a proxy, protocol and
 * remote address, and the other reads everything from a live connection.
 */
package com.didiglobal.rabbit.stat.model;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;

import okhttp3.Connection;
import okhttp3.Protocol;

/**
 * 连接
 */
public class ConnectionStat {

    /**
     * 本地端口
     */
    public final int localPort;
    /**
     * 远程端口
     */
    public final int remotePort;
    /**
     * 远程地址
     */
    public final InetAddress remoteAddress;
    /**
     * 本地地址
     */
    public final InetAddress localAddress;
    /**
     * 代理信息
     */
    public final Proxy proxy;
    /**
     * http 协议版本
     */
    public final Protocol protocol;

    /**
     * 是否复用连接
     */
    public final boolean reused;

    /**
     * Used when only the route details are known. Ports become -1, the local address is null and
     * reused is false, so -1 marks an unknown port.
     */
    public ConnectionStat(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.reused = false;
        this.localPort = -1;
        this.remotePort = -1;
        this.localAddress = null;
        this.remoteAddress = remoteAddress;
    }

    /**
     * Ports and addresses come from the connection's socket, the proxy from its route, and the
     * protocol from the connection itself.
     */
    public ConnectionStat(Connection connection, boolean reused){
        Socket socket = connection.socket();
        this.localPort = socket.getLocalPort();
        this.remotePort =  socket.getPort();
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        this.remoteAddress = socket.getInetAddress();
        this.localAddress = socket.getLocalAddress();
        this.reused = reused;
    }
}
