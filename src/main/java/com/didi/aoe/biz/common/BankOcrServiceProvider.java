package com.didi.aoe.biz.common;

import com.didi.aoe.core.AoeServiceProvider;

/**
 * The bank card OCR business, listed under AoeServiceProvider by the service registry; its
 * recognition is BankOcrInterceptor, the AOEBusiness registered under BankOcrInterceptor.TAG.
 */
public class BankOcrServiceProvider implements AoeServiceProvider {
}
