package com.tordatia.aotapp.request;

/**
 * Sort direction; only these two values exist.
 */
public enum  SortType {
    // 升序
    ASC,
    // 降序
    DESC
}
