package com.kf.universal.base.web;

/** The pay kit's web settings a {@code WebInitializer} is handed (the kit sets none). */
public class WebConfig {
}
