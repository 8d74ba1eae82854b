/*
 * Turns the numeric error codes that the card-reading kit reports into Chinese hint text for the
 * user. A single static lookup covers them all and holds no state, so it can be called from any
 * thread and in any order. The codes fall roughly into groups by prefix: -13xxx for setup and
 * credentials, -2xxxx for the network, -3xxxx for the verification service, -5xxxx for NFC, the
 * Bluetooth reader and the native layer, and -9xxxx for reading and service status.
 */
package com.veltefen.idocr.e;

/**
 * 错误信息获取
 */
public class ErrorMessages {

    /**
     * Walks an if-else chain of exact matches, so the order of the branches never changes the
     * result; -95001 sits among the -54xxx codes but works the same as anywhere else. It never
     * returns null, because every path assigns a message. For example, getErrorMessage(-20003)
     * returns the text for a timed-out connection to the latency service.
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;

        // -1 is the only code in the chain outside the five-digit ranges, and it asks the user to
        // hold the card still over the NFC area.
        if (errorCode == -1) {
            errorMessage = "读卡时请勿移动，请将证件对准NFC区域重新读取";
        } else if (errorCode == -13001) {
            errorMessage = "未获取到客户ID,请填写正确的Cid或Appid";
        } else if (errorCode == -13002) {
            errorMessage = "未获取到设备标识,请检查App权限，确保有读取手机状态权限";
        } else if (errorCode == -13003) {
            errorMessage = "获取到的客户ID无效，请填写正确的CID或APPID";
        } else if (errorCode == -13004) {
            errorMessage = "获取设备标识无效，多次尝试无法使用建议联系客服人员";
        } else if (errorCode == -13007) {
            errorMessage = "终端存储权限不足,请检查App权限";
        } else if( errorCode == -13008 || errorCode == -13009){
            errorMessage = "输入参数错误，请对照开发文档，检查所填写参数";
        }else if (errorCode == -13010) {
            errorMessage = "解析域名异常，填写正确的域名并检查网络是否连接";
        } else if (errorCode == -13011) {
            errorMessage = "重复次数无效，重复次数设置范围1-5次";
        } else if (errorCode == -13012) {
            errorMessage = "读取错误，多次尝试无法使用建议联系客服人员";
        } else if (errorCode == -13013) {
            // -13013 returns the same text as -13003, about an invalid customer ID.
            errorMessage = "获取到的客户ID无效，请填写正确的CID或APPID";
        } else if (errorCode == -13014) {
            errorMessage = "设备未授权，请联系客服";
        } else if (errorCode == -13015) {
            errorMessage = "APP未授权，请联系客服";
        } else if (errorCode == -20001) {
            errorMessage = "网络连接异常，请确保网络连接正常，重新读卡";
        } else if (errorCode == -20002) {
            errorMessage = "网络异常中断，请确保网络连接正常，重新读卡";
        } else if (errorCode == -20003) {
            errorMessage = "连接时延服务超时，请确保网络正常连接，重新读卡";
        } else if (errorCode == -20004) {
            errorMessage = "连接时延服务异常，请确保网络正常连接，重新读卡";
        } else if (errorCode == -20005) {
            errorMessage = "连接后台服务超时，请确保网络正常连接，重新读卡";
        } else if (errorCode == -22003) {
            errorMessage = "数据传输错误，请确保网络正常连接，重新读卡";
        } else if (errorCode == -23001) {
            errorMessage = "请确认提供的应用服务端地址正确";
        } else if (errorCode == -31001) {
            errorMessage = "实证服务未接收到数据，请确保网络正常连接，重新读卡";
        } else if (errorCode == -31006) {
            errorMessage = "读取证件失败读取证件失败,请尝试重新读卡解决";
        } else if (errorCode == -33001) {
            errorMessage = "电子证照外部认证失败，请尝试重新读卡解决";
        } else  if (errorCode == -33003 || errorCode == -33004){
            errorMessage = "请尝试重新读卡解决";
        }  else if (errorCode == -35001) {
            errorMessage = "重复请求，请重新读卡";
        } else if (errorCode == -35002) {
            errorMessage = "活体鉴权失败，对照开发文档，检查所填写参数";
        } else if (errorCode == -35003) {
            errorMessage = "电子证件认证失败，请重试";
        } else if (errorCode == -35004) {
            errorMessage = "终端标识重复。";
        } else if (errorCode == -35005) {
            errorMessage = "未获得服务端数据，请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -35006) {
            errorMessage = "服务端数据不正确，请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -35007) {
            errorMessage = "后台指令执行失败，请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -35008) {
            errorMessage = "签名验证失败，请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -35009) {
            errorMessage = "未获取到P10数据，请联系我司重新提交P10文件";
        } else if (errorCode == -36001) {
            errorMessage = "调试错误，请应用对照开发文档进行检查";
        } else if (errorCode == -43003) {
            errorMessage = "未获取到电子证照个人信息，如多次尝试无法使用请联系客服";
        } else if (errorCode == -45001) {
            errorMessage = "请检查环境识别码是否正确";
        } else if (errorCode == -45002) {
            errorMessage = "envIdCode环境码填写错误。请填写读卡配置对应的环境码或联系我司核实处理。";
        } else if (errorCode == -45003) {
            errorMessage = "P10加密失败，可重新操作或联系我司核实处理。";
        } else if (errorCode == -53001) {
            errorMessage = "旅行证件读取异常，请核对三要素是否正确";
        } else if (errorCode == -53002) {
            errorMessage = "NFC读取异常，请重试";
        } else if (errorCode == -53006 || errorCode == -53007 || errorCode == -53009 || errorCode == -53010 || errorCode == -53011 || errorCode == -53020 || errorCode == -53030 || errorCode == -53032 || errorCode == -53033) {
            errorMessage = "参考开发文档，正确使用sdk";
        } else if (errorCode == -53031) {
            errorMessage = "蓝牙对象初始化异常，可重新调用初始化";
        } else if (errorCode == -53034) {
            errorMessage = "错误的蓝牙读卡器，请确保读卡器支持sdk功能";
        } else if (errorCode == -53035) {
            errorMessage = "检查电量是否充足，可重新读卡尝试";
        }  else if (errorCode == -53036) {
            errorMessage = "请连接蓝牙读卡器在进行读卡";
        }  else if (errorCode == -53037) {
            errorMessage = "不支持此设备，请使用实证服务提供的读卡器";
        }  else if (errorCode == -53038) {
            errorMessage = "检查设备是否已经被连接，重启设备后尝试";
        }  else if (errorCode == -95001) {
            errorMessage = "请求服务异常，建议重试。";
        } else if (errorCode == -54001 || errorCode == -54002 || errorCode == -54005 || errorCode == -54006) {
            errorMessage = "JNI环境异常，so文件异常,联系我司。";
        } else if (errorCode == -54003) {
            errorMessage = "请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -54004) {
            errorMessage = "初始化网关失败。";
        } else if (errorCode == -91001) {
            errorMessage = "读卡失败,请重试";
        } else if (errorCode == -91005) {
            errorMessage = "请确保网络环境良好,可尝试切换网络或移动位置调整网络情况，重新读卡";
        } else if (errorCode == -91006) {
            errorMessage = "服务繁忙，请稍后重试";
        } else if (errorCode == -91007) {
            // -91007 gives the same retry-or-contact-support text as -54003, -99001 and -99002.
            errorMessage = "请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -93001) {
            errorMessage = "读取超时，请确保网络环境正常或读取时请勿移动卡片";
        } else if (errorCode == -93002) {
            errorMessage = "请使用正确的证件读取";
        } else if (errorCode == -93003) {
            errorMessage = "读卡初始化异常,寻找卡片失败，请检查读卡设备是否支持";
        } else if (errorCode == -93004) {
            errorMessage = "回调函数数据错误，so文件异常,联系我司";
        } else if (errorCode == -93005) {
            errorMessage = "请确保网络环境良好,可尝试切换网络或移动位置调整网络情况，重新读卡";
        } else if (errorCode == -93006) {
            errorMessage = "读取数据异常，请重新读卡";
        } else if (errorCode == -93007) {
            errorMessage = "读卡器不具备相应功能";
        } else if (errorCode == -93008) {
            errorMessage = "此设备不支持当前功能，请咨询客服";
        } else if (errorCode == -99001 || errorCode == -99002) {
            errorMessage = "请重试，如多次尝试无法使用请联系客服";
        } else if (errorCode == -99008) {
            errorMessage = "服务未开通，请联系客服";
        } else if (errorCode == -99009) {
            errorMessage = "设备未授权或已过期，请联系客服";
        } else if (errorCode == -99010) {
            errorMessage = "设备未授权，请联系客服";
        } else if (errorCode == -99011) {
            errorMessage = "读卡返信息未启用，请联系客服";
        } else if (errorCode == -99012) {
            errorMessage = "读取失败，请重试";
        } else {
            errorMessage = "读卡失败，可根据错误码查看错误码文档查看具体错误信息。";
        }
        return errorMessage;
    }
}
