/*
 * Builds two static lookups once, when the class loads, over the four TcfSegment constants: a list
 * in a fixed order and a map from each constant to its position in that list.
 */
package app.consent3;

import java.util.List;

import app.base.Pair;
import app.collections2.CollectionChecks;
import app.collections2.MapUtils;

public abstract class TcfSegmentDefaults {

    public static final TcfConstantsCompanion Companion = new TcfConstantsCompanion();

    /**
     * Holds CORE, VENDORS_DISCLOSED, VENDORS_ALLOWED, PUBLISHER_TC in that order; positions 0 to 3
     * match the numbers paired below.
     */
    public static final List segments;

    public static final Object segmentIndex;

    static {
        Pair[] pairArr = new Pair[4];
        TcfSegment[] tcfSegmentArr = new TcfSegment[4];
        TcfSegment tcfSegment = TcfSegment.CORE;
        tcfSegmentArr[0] = tcfSegment;
        TcfSegment tcfSegment2 = TcfSegment.VENDORS_DISCLOSED;
        tcfSegmentArr[1] = tcfSegment2;
        TcfSegment tcfSegment3 = TcfSegment.VENDORS_ALLOWED;
        tcfSegmentArr[2] = tcfSegment3;
        TcfSegment tcfSegment4 = TcfSegment.PUBLISHER_TC;
        tcfSegmentArr[3] = tcfSegment4;
        segments = CollectionChecks.asList(tcfSegmentArr);
        // Each pair's number equals the constant's slot in segments, so looking up VENDORS_ALLOWED
        // in segmentIndex gives 2, and segments at 2 gives VENDORS_ALLOWED back; the map itself
        // comes from MapUtils.toMap over these four pairs.
        pairArr[0] = new Pair(tcfSegment, 0);
        pairArr[1] = new Pair(tcfSegment2, 1);
        pairArr[2] = new Pair(tcfSegment3, 2);
        pairArr[3] = new Pair(tcfSegment4, 3);
        segmentIndex = MapUtils.toMap(pairArr);
    }
}
