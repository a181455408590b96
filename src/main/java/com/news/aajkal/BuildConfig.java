package com.news.aajkal;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
