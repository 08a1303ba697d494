// Stand-in for the WeBank face SDK's FaceVerifyStatus (com.webank.facelight, local AARs not on a public registry):
// the verification modes.
package com.webank.facelight.process

class FaceVerifyStatus {
    enum class Mode { GRADE, ACT, NUM, REFLECTION }
}
