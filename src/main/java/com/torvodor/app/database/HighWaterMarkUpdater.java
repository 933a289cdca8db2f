/*
 * Folds records into the upload high water marks of one shared UploadDataSentEntity, one record
 * per accept call, so it can be used as a Consumer over a sequence of records. The selector fixed
 * at construction decides how accept casts its argument and which max id field it raises. The
 * entity is changed in place.
 */
package com.torvodor.app.database;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;

import java.util.function.Consumer;

public final class HighWaterMarkUpdater implements Consumer {
    /**
     * 0 deleted notes, 1 alarm settings, 2 manual BGs, 3 sensors, 4 alarm states, 5 app errors;
     * any other value means transient events.
     */
    public final int selector;
    public final UploadDataSentEntity entity ;

    public HighWaterMarkUpdater(UploadDataSentEntity entity,int selector) {
        this.selector = selector;
        this.entity = entity;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch keeps the larger of the stored mark and the record's id, so a mark only
        // rises: with a mark of 5, id 3 leaves 5 and id 9 gives 9. Null records are skipped. A
        // record whose type does not match the selector throws ClassCastException.
        switch (selector) {
            case 0:
                DeletedNoteEntity deletedNote = (DeletedNoteEntity) obj;
                if (deletedNote != null) {
                    entity.maxDeletedNoteId = Math.max(entity.maxDeletedNoteId, deletedNote.deletionId);
                }
                return;
            case 1:
                AlarmSettingEntity alarmSetting = (AlarmSettingEntity) obj;
                if ( alarmSetting != null ) {
                    entity.maxAlarmsSettingId = Math.max(entity.maxAlarmsSettingId, alarmSetting.id);
                }
                return;
            case 2:
                ManualBgEntity manualBg = (ManualBgEntity) obj;
                if (manualBg != null) {
                    entity.maxManualBgId = Math.max(entity.maxManualBgId, manualBg.manualBgId);
                }
                return;

            case 3:
                Sensor sensor = (Sensor) obj;
                if (sensor != null) {
                    entity.maxSensorId = Math.max(entity.maxSensorId, sensor.getId());
                }
                return;
            case 4:
                AlarmsStateEntity alarmsState = (AlarmsStateEntity) obj;
                if (alarmsState != null) {
                    entity.maxAlarmsStateId = Math.max(entity.maxAlarmsStateId, alarmsState.id);
                }
                return;

            case 5:
                AppErrorEntity appError = (AppErrorEntity) obj;
                if (appError != null) {
                    entity.maxAppErrorId = Math.max(entity.maxAppErrorId, appError.id);
                }
                return;

            default:
                TransientEntity transientEntity = (TransientEntity) obj;
                if (transientEntity != null) {
                    entity.maxTransientEventId = Math.max(entity.maxTransientEventId, transientEntity.transientId);
                }
        }
    }
}
