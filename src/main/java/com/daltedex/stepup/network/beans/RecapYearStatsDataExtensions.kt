package com.daltedex.stepup.network.beans

import com.daltedex.stepup.recap.models.RecapYearStats
import com.daltedex.stepup.recap.models.RegionRankStat

// Returns null when no region has any data.
fun RecapYearStatsData.toRecapYearStats(): RecapYearStats? {
    // A region object whose fields are all null still counts as present here, so the stats
    // returned may hold only null regions.
    return if (global == null && country == null && city == null) null
    else RecapYearStats(
        global = global?.toRegionRankStat(),
        country = country?.toRegionRankStat(),
        city = city?.toRegionRankStat()
    )
}

// Returns null when every field is missing.
fun RegionRankStatData.toRegionRankStat(): RegionRankStat? {
    // Partial data is kept: a rank with no name still yields a RegionRankStat.
    return if (rank == null && count == null && percentile == null && name == null) null
    else RegionRankStat(rank, count, percentile, name)
}
