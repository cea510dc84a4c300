package com.velterex.goo.model;

import java.io.Serializable;

public class MsgLockPopBean implements Serializable {
}
