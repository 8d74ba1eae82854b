/*
 * Decides whether satellite signals on either side of the planned road direction are blocked,
 * using recent GPS status snapshots. onGpsStatusChanged turns each new status into a record,
 * splits its used satellites into clockwise and anticlockwise halves around the matched link's
 * direction, stores the two SNR averages, and appends the record to the shared GnssRecordHistory.
 * setLinkInfo supplies the link, and onLinkUpdate supplies a time stamp; both recording and
 * identifyShade require that stamp to be within shadeIdentifyTime. identifyShade marks a side
 * shaded either from a large gap between the newest record's two averages or from a steady SNR
 * fall across records with similar direction.
 */
package com.didi.flp.gnss;

import android.location.GpsStatus;
import android.os.SystemClock;

import com.didi.flp.hundredthirtysixfpxze.FlpApolloConfig;
import com.didi.flp.utils.CoordUtils;
import com.didi.flp.utils.FlpLogger;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.ArrayList;
import java.util.List;

public class GnssShadeIdentifier {

    /**
     * Stays false unless the config array's first value is 1; while false, both onGpsStatusChanged
     * and identifyShade return at once.
     */
    private boolean enabled = false;
    /**
     * Maximum age of the last onLinkUpdate stamp for records to get averages and for identifyShade
     * to answer.
     */
    private long shadeIdentifyTime = 30 * 1000L; // ms
    /**
     * Maximum age of the newest history record that identifyShade will judge.
     */
    private long gnssInfoValidTime = 2 * 1000L; // ms

    /**
     * Minimum gap between the newest record's two averages that marks the weaker side shaded
     * without looking at older records.
     */
    private int gnssAbsoluteThreshold = 5;
    /**
     * In calcShadeTag, the peak SNR must exceed the final SNR by more than this value.
     */
    private int gnssRelativeThreshold = 4;
    /**
     * Largest CoordUtils.angleDiff allowed between a record and the oldest record already
     * collected in identifyShade's backward walk.
     */
    private int gnssRelativeChangeIntervalValid = 10;
    /**
     * Largest rise between consecutive SNRs after the peak that calcShadeTag still accepts as a
     * fall.
     */
    private int gnssRelativeLineAngle = 1;

    /**
     * Time of the last status turned into a record, used to drop repeated calls for the same
     * systemTime.
     */
    private long lastGpsStatusTimestamp = 0L;
    private long lastLinkUpdateTime = 0L;

    private VDRLinkInfo linkInfo = null;


    private GnssShadeIdentifier() {
        // Config values 1 and 2 are in seconds and are scaled to milliseconds; with a null array
        // every default above stays and the history keeps its limit of one record.
        int[] config = FlpApolloConfig.getInstance().getGnssShadeParams();
        if (config != null){
            enabled = config[0] == 1;
            shadeIdentifyTime = config[1] * 1000L;
            gnssInfoValidTime = config[2] * 1000L;
            gnssAbsoluteThreshold = config[3];
            gnssRelativeThreshold = config[4];
            gnssRelativeChangeIntervalValid = config[5];
            gnssRelativeLineAngle = config[6];

            // The same seconds value also becomes the history's record count limit, so the
            // backward walk in identifyShade spans at most that many records; non-positive values
            // leave the limit untouched.
            int gnssShadeDataKeepTimeSec = config[1];
            if (gnssShadeDataKeepTimeSec > 0){
                GnssRecordHistory.getInstance().setMaxSize(gnssShadeDataKeepTimeSec);
            }
        }

        FlpLogger.log("gnss shade identify config: enable = " + enabled
                + ";mShadeIdentifyTime = " + shadeIdentifyTime
                + ";mGnssInfoValidTime = " + gnssInfoValidTime
                + ";mGnssAbsoluteThresholdValue = " + gnssAbsoluteThreshold
                + ";mGnssRelativeThresholdValue = " + gnssRelativeThreshold
                + ";mGnssRelativeLineAngle = " + gnssRelativeLineAngle
                + ";mGnssRelativeChangeIntervalValid = " + gnssRelativeChangeIntervalValid
                +";");
    }


    public static GnssShadeIdentifier getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null whenever the inputs are unusable: disabled, stale link stamp, no valid matched
     * link, empty history, a newest record older than gnssInfoValidTime, or a negative direction
     * or average in that record.
     */
    public ShadeIdentifyResult identifyShade() {
        if (!enabled) {
            return null;
        }

        if (SystemClock.elapsedRealtime() - lastLinkUpdateTime > shadeIdentifyTime) {
            return null;
        }

        // map match failed
        if (linkInfo == null || linkInfo.mPlanLinkID <= 0 || linkInfo.mPlanDirection < 0 || linkInfo.mPlanDirection > 360) {
            FlpLogger.log("GNSS:" + (linkInfo == null ? "MM is null" : "MM is unvalid"));
            return null;
        }

        // Works on a copy, so records appended meanwhile by onGpsStatusChanged don't change this
        // pass.
        List<RecordResult2> records = GnssRecordHistory.getInstance().getRecords();
        if (records == null || records.isEmpty()) {
            FlpLogger.log("GNSS Status is null");
            return null;
        }

        RecordResult2 lastRecord = records.get(records.size() - 1);

        if (SystemClock.elapsedRealtime() - lastRecord.getElapsedRealtime() > gnssInfoValidTime) {
            FlpLogger.log("GNSS last data is unvalid");
            return null;
        }

        // base direction or snr averages unvalid
        if (lastRecord.getShadeIdentifyBaseDirection() < 0 || lastRecord.getAnticlockwiseSnrAvg()<0 || lastRecord.getClockwiseSnrAvg() < 0) {
            FlpLogger.log("GNSS identify data is unvalid");
            return null;
        }

        ShadeIdentifyResult result = new ShadeIdentifyResult();
        result.setAnticlockwiseSnrAvg(lastRecord.getAnticlockwiseSnrAvg());
        result.setClockwiseSnrAvg(lastRecord.getClockwiseSnrAvg());
        result.setBaseDirection(lastRecord.getShadeIdentifyBaseDirection());

        // Example: averages of 40 anticlockwise and 33 clockwise differ by 7, at least the default
        // 5, so the clockwise side is tagged shaded and the anticlockwise tag stays TAG_UNKNOWN.
        if (Math.abs(result.getAnticlockwiseSnrAvg() - result.getClockwiseSnrAvg()) >= gnssAbsoluteThreshold) {
            if (result.getAnticlockwiseSnrAvg() > result.getClockwiseSnrAvg()) {
                result.setClockwiseShadeTag(ShadeIdentifyResult.TAG_SHADED);
            } else {
                result.setAnticlockwiseShadeTag(ShadeIdentifyResult.TAG_SHADED);
            }
            return result;
        } else {
            List<Float> directions = new ArrayList<>();
            List<Float> clockwiseSnrs = new ArrayList<>();
            List<Float> anticlockwiseSnrs = new ArrayList<>();

            // Walks from newest to oldest, stopping at the first record with a negative value or
            // whose direction differs too much from the oldest record kept so far; inserting at
            // index 0 leaves the three lists in chronological order, oldest first.
            for (int i = records.size() - 1; i >= 0; i--) {
                RecordResult2 record = records.get(i);
                float direction = record.getShadeIdentifyBaseDirection();
                float clockwiseSnr = record.getClockwiseSnrAvg();
                float anticlockwiseSnr = record.getAnticlockwiseSnrAvg();
                //data unvalid
                if (direction < 0 || clockwiseSnr < 0 || anticlockwiseSnr < 0) {
                    break;
                }
                if (!directions.isEmpty()) {
                    double angle = CoordUtils.angleDiff(direction, directions.get(0));
                    //direction change too much
                    if (angle > gnssRelativeChangeIntervalValid) {
                        break;
                    }
                }
                if (direction >= 0) {
                    directions.add(0, direction);
                    clockwiseSnrs.add(0, clockwiseSnr);
                    anticlockwiseSnrs.add(0, anticlockwiseSnr);
                }
            }

            if (directions.isEmpty()) {
                return result;
            }

            // Each side is tagged on its own from its SNR sequence.
            result.setAnticlockwiseShadeTag(calcShadeTag(anticlockwiseSnrs));
            result.setClockwiseShadeTag(calcShadeTag(clockwiseSnrs));

            return result;
        }
    }

    /**
     * 计算是否被遮挡
     * @param records snr array
     * @return tag
     */
    private int calcShadeTag(List<Float> records) {
        if (records==null||records.isEmpty()) {
            return ShadeIdentifyResult.TAG_UNKNOWN;
        }
        // The peak search skips the last element and keeps the first of equal maxima, so the tail
        // from the peak has at least two entries unless the list has only one.
        float max = records.get(0);
        int index = 0;
        for (int i = 1; i < records.size() - 1; i++) {
            if (records.get(i) > max) {
                max = records.get(i);
                index = i;
            }
        }
        List<Float> newRecords = records.subList(index, records.size());
        if (newRecords.size() < 2){
            return ShadeIdentifyResult.TAG_NONE;
        }
        // Example with the defaults: [30, 38, 36, 35, 33] peaks at 38 and falls 5 to 33, more than
        // 4, with no step rising more than 1, so it is TAG_SHADED; [30, 38, 36, 38, 33] has a rise
        // of 2 and is TAG_NONE.
        if (newRecords.get(0) - newRecords.get(newRecords.size() - 1) > gnssRelativeThreshold) {
            // Every step after the peak is checked, the final one included; any sharp rise blocks
            // a shaded result.
            for (int i = 1; i < newRecords.size(); i++) {
                if (newRecords.get(i) - newRecords.get(i - 1) > gnssRelativeLineAngle) {
                    return ShadeIdentifyResult.TAG_NONE;
                }
            }
            return ShadeIdentifyResult.TAG_SHADED;
        }
        return ShadeIdentifyResult.TAG_NONE;
    }


    /**
     * A repeated systemTime is ignored; every other status becomes a record that is appended to
     * the history even when no link is available to fill its direction and averages.
     */
    public void onGpsStatusChanged(GpsStatus gpsStatus, long systemTime) {
        if (!enabled) {
            return;
        }
        if (lastGpsStatusTimestamp == systemTime) {
            return;
        }

        RecordResult2 record = new RecordResult2(gpsStatus, systemTime);
        if (enabled) {
            if(SystemClock.elapsedRealtime() - lastLinkUpdateTime <= shadeIdentifyTime) {
                //mm is valid
                if (linkInfo != null && linkInfo.mPlanLinkID > 0) {
                    float direction = linkInfo.mPlanDirection;
                    // Only directions in (0, 360] are stored as the record's base direction.
                    if (direction > 0 && direction <= 360) {
                        record.setShadeIdentifyBaseDirection(direction);
                    }
                    fillSnrAverages(record);
                }
            }
        }

        GnssRecordHistory.getInstance().add(record);

        // Stamped after the append, so a later call with the same systemTime is skipped.
        lastGpsStatusTimestamp = systemTime;
    }

    /**
     * Splits the record's satellites at its base direction and the boundary computed from it,
     * averaging SNR only over satellites used in the fix; a side with no such satellite keeps an
     * average of 0.
     */
    private void fillSnrAverages(RecordResult2 record) {
        float direction = record.getShadeIdentifyBaseDirection();
        double antiClockwiseBoundary = CoordUtils.addAngles(direction, 180);
        List<RecordResult2.Satellite> satellites = record.getSatellites();
        int clockwiseNum = 0;
        float clockwiseSnrAvg = 0;
        int anticlockwiseNum = 0;
        float anticlockwiseSnrAvg = 0;
        for (int i = 0; i < satellites.size(); i++) {
            RecordResult2.Satellite satellite = satellites.get(i);
            float azimuth = satellite.getAzimuth();
            boolean used = satellite.isUsedInFix();
            float snr = satellite.getSnr();
            // The two branches handle the boundary lying below or above direction; for direction
            // 90 and a boundary of 270, azimuth 180 lies in [90, 270] and counts as anticlockwise,
            // while azimuth 10 counts as clockwise.
            if (antiClockwiseBoundary < direction) {
                if (azimuth <= direction && azimuth > antiClockwiseBoundary) {
                    if (used) {
                        // Running mean: SNRs 30, 40, 35 give averages 30, 35, 35, so the final
                        // value equals the plain mean of the used satellites on this side.
                        if (clockwiseNum != 0) {
                            //均值
                            snr = (clockwiseSnrAvg * clockwiseNum + snr) / (clockwiseNum + 1);
                        }
                        clockwiseNum++;
                        clockwiseSnrAvg = snr;
                    }
                } else {
                    if (used) {
                        //snr求平均
                        if (anticlockwiseNum != 0) {
                            snr = (anticlockwiseSnrAvg * anticlockwiseNum + snr) / (anticlockwiseNum + 1);
                        }
                        anticlockwiseNum++;
                        anticlockwiseSnrAvg = snr;
                    }
                }
            } else {
                if (azimuth >= direction && azimuth <= antiClockwiseBoundary) {
                    if (used) {
                        //snr求平均
                        if (anticlockwiseNum != 0) {
                            snr = (anticlockwiseSnrAvg * anticlockwiseNum + snr) / (anticlockwiseNum + 1);
                        }
                        anticlockwiseNum++;
                        anticlockwiseSnrAvg = snr;
                    }
                } else {
                    if (used) {
                        if (clockwiseNum != 0) {
                            //均值
                            snr = (clockwiseSnrAvg * clockwiseNum + snr) / (clockwiseNum + 1);
                        }
                        clockwiseNum++;
                        clockwiseSnrAvg = snr;
                    }
                }
            }
        }
        record.setClockwiseSnrAvg(clockwiseSnrAvg);
        record.setAnticlockwiseSnrAvg(anticlockwiseSnrAvg);
    }

    /**
     * Stamps the time that opens the shadeIdentifyTime window for recording averages and for
     * identifyShade.
     */
    public void onLinkUpdate(int level) {
        lastLinkUpdateTime = SystemClock.elapsedRealtime();

    }

    /**
     * Read by later onGpsStatusChanged and identifyShade calls; a null link or a non-positive plan
     * link ID stops both from using it.
     */
    public void setLinkInfo(VDRLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    /**
     * Clears the shared history and link state but keeps the config values and the history's
     * record limit.
     */
    public void reset() {
        GnssRecordHistory.getInstance().clear();
        lastGpsStatusTimestamp = 0L;
        lastLinkUpdateTime = 0L;
        linkInfo = null;
    }

    /**
     * Built on the first getInstance call, which is when the config is read and the history limit
     * is set.
     */
    private static class Holder {
        private static final GnssShadeIdentifier INSTANCE = new GnssShadeIdentifier();
    }
}
