package com.didi.map.sdk.assistant.orange;

/**
 * A page's assistant piece that also keeps a chosen value for the assistant (a number, with the labels
 * and label ids it was chosen from).
 */
public interface OrangeVoiceComponent extends Component {
    int getIntValue();

    String getStringValue();

    void setValues(int intValue, String[] labels, int[] labelIds);
}
