package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AntiBaseDetailModel implements Serializable {

}
