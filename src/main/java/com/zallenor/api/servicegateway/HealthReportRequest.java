/*
 * Holds one health report: a relay id string, six int metrics and an optional Integer score. The
 * ints default to 0, while the id and score stay null until set. A written report therefore always
 * carries the six metrics, and carries relayid and score only when they are non-null.
 * HealthReportRequestStaxUtil reads and writes it as a checklist element.
 */
package com.zallenor.api.servicegateway;

/**
 * 
 *
 * relayid，网关id，cpu：cpu使用率，memory:内存使用率，status:状态，network：网络入口流量使用量，space：硬盘使用率，session：当前在线session数
 * </br><!-- 相应格式参见readFromXMLEvent -->
 * <code>
 *   &lt;checklist&gt;
 *  </br>&lt;relayid&gt;aaa&lt;/relayid&gt;
 *  </br>&lt;cpu&gt;aaaa&lt;/cpu&gt;
 *  </br>&lt;memory&gt;aaaa&lt;/memory&gt;
 *  </br>&lt;status&gt;aaaa&lt;/status&gt;
 *  </br>&lt;network&gt;aaa&lt;/network&gt;
 *  </br>&lt;space&gt;aa&lt;/space&gt;
 *  </br>&lt;session&gt;aaaa&lt;/session&gt;
 *  </br>&lt;score&gt;aaa&lt;/score&gt;
 *  </br>&lt;/checklist&gt;
 * </code>
 */
public class HealthReportRequest
{
	private String f_relayid = null;
	private int f_cpu = 0;
	private int f_memory = 0;
	private int f_status = 0;
	private int f_network = 0;
	private int f_space = 0;
	private int f_session = 0;
	/**
	 * Boxed so that a missing score (null) can be told apart from a score of 0; a missing int
	 * metric simply reads as 0.
	 */
	private Integer f_score = null;
	
	public HealthReportRequest()
	{
	}

	/**
	 * Arguments follow the field order relayid, cpu, memory, status, network, space, session,
	 * score; the six ints share a type, so the compiler cannot catch two of them being swapped.
	 */
	public HealthReportRequest(String a_relayid,int a_cpu,int a_memory,int a_status,int a_network,int a_space,int a_session,Integer a_score)
	{
		f_relayid = a_relayid;
		f_cpu = a_cpu;
		f_memory = a_memory;
		f_status = a_status;
		f_network = a_network;
		f_space = a_space;
		f_session = a_session;
		f_score = a_score;
	}
	/**
	 * Copies all eight fields; String and Integer are immutable, so the copy does not change with
	 * the source.
	 */
	public HealthReportRequest(HealthReportRequest that)
	{
		f_relayid = that.f_relayid;
		f_cpu = that.f_cpu;
		f_memory = that.f_memory;
		f_status = that.f_status;
		f_network = that.f_network;
		f_space = that.f_space;
		f_session = that.f_session;
		f_score = that.f_score;
	}

	public String getRelayid()
	{
		return f_relayid;
	}

	public int getCpu()
	{
		return f_cpu;
	}

	public int getMemory()
	{
		return f_memory;
	}

	public int getStatus()
	{
		return f_status;
	}

	public int getNetwork()
	{
		return f_network;
	}

	public int getSpace()
	{
		return f_space;
	}

	public int getSession()
	{
		return f_session;
	}

	public Integer getScore()
	{
		return f_score;
	}

	public void setRelayid(String a_relayid)
	{
		f_relayid = a_relayid;
	}

	public void setCpu(int a_cpu)
	{
		f_cpu = a_cpu;
	}

	public void setMemory(int a_memory)
	{
		f_memory = a_memory;
	}

	public void setStatus(int a_status)
	{
		f_status = a_status;
	}

	public void setNetwork(int a_network)
	{
		f_network = a_network;
	}

	public void setSpace(int a_space)
	{
		f_space = a_space;
	}

	public void setSession(int a_session)
	{
		f_session = a_session;
	}

	public void setScore(Integer a_score)
	{
		f_score = a_score;
	}

	/**
	 * Prints every field in declaration order, with a null relayid or score shown as null.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("HealthReportRequest=>");
		sb.append(" relayid:").append(f_relayid);
		sb.append(" cpu:").append(f_cpu);
		sb.append(" memory:").append(f_memory);
		sb.append(" status:").append(f_status);
		sb.append(" network:").append(f_network);
		sb.append(" space:").append(f_space);
		sb.append(" session:").append(f_session);
		sb.append(" score:").append(f_score);
		return sb.toString();
	}
}
