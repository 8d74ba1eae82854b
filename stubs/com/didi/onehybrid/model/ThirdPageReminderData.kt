// Plain stand-in for the web container kit's third-party page reminder (outside kit, not served): what a
// page shows before it leaves for another party's page; no file shows its content.
package com.didi.onehybrid.model

class ThirdPageReminderData
