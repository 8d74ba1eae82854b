/*
 * Plain stand-in for the domain service kit's provider (outside code), as the app's service
 * registry lists it.
 */
package com.didiglobal.domainservice;

public class DomainServiceImpl implements IDomainService {
}
