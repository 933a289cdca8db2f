/*
 * Deferred call that forwards the stored step index and StepData to one of three static StepData
 * methods, chosen by switchId: 0, 1, or any other value.
 */
package unnamed;

import com.braze.ui.actions.brazeactions.steps.StepData;

public final class StepDataInvoker implements Provider {

    public final int switchId;
    public final int stepIndex;
    public final StepData stepData;

    public StepDataInvoker(int stepIndex, StepData stepData, int switchId) {
        this.switchId = switchId;
        this.stepIndex = stepIndex;
        this.stepData = stepData;
    }

    @Override
    public final Object invoke() {
        switch (switchId) {
            case 0: {
                return StepData.f(stepIndex, stepData);
            }

            case 1: {
                return StepData.b(stepIndex, stepData);
            }
            default: {
                return StepData.g(stepIndex, stepData);
            }
        }
    }
}
