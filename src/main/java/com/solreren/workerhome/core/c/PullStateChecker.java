package com.solreren.workerhome.core.c;

public interface PullStateChecker {

    /**
     * 是否允许下拉
     * 判断列表是否可以下拉(是否到顶端)
     * @return true 允许
     */
    boolean canPullDown();

    /**
     * 是否允许上拉
     * 判断是否到了最底部
     * @return true 允许
     */
    boolean canPullUp();
}
