package com.tordatia.aotapp.data.M.source;

/**
 * 数据源 抽象接口
 */
public interface MDataSource {
}
