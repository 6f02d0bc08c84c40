package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Second marker for parsed entities (BizArea, SortersEntity); same meaning as ParserEntity.
 */
public interface IParserEntity extends Serializable {
}
