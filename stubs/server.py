#!/usr/bin/env python3
"""Stand-in for the app's backend server, which can't be had here (Python 3 standard library only).

It answers the app's POST requests, each a JSON object with "request" and its fields, with a JSON
object whose "status" is "success" or "failure" (then with a "message"). Lists come from a JSON
data file, feedback is appended to a file as JSON lines and fluid results are computed from the
input.

    python3 stubs/server.py [--port 8765] [--data stubs/data.json] [--feedback stubs/feedback.jsonl]
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
LISTS = {"getPaediatrics": "drugs", "getChartList": "charts", "getApprochList": "approaches",
         "getScoreList": "scores"}
RATE_BY_DAY = {1: 60, 2: 80, 3: 100, 4: 120}  # neonatal ml/kg/day; days 5 to 28: 150


def failure(message):
    return {"status": "failure", "message": message}


def number(fields, name):
    """The field as a number; 0 when it is missing or empty. ValueError when it is no number."""
    value = str(fields.get(name, "")).strip()
    return float(value) if value else 0.0


def amount(x):
    return ("%.2f" % x).rstrip("0").rstrip(".")


def table(rows):
    cells = "".join("<tr><td>%s</td><td>%s</td></tr>" % row for row in rows)
    return '<table class="redTable"><tbody>%s</tbody></table>' % cells


def fluid(fields):
    weight, pweight = number(fields, "weight"), number(fields, "pweight")
    if weight > 0:
        day = number(fields, "age")
        if day != int(day) or not 1 <= day <= 28:
            return failure("Please enter a day of life from 1 to 28")
        rate = RATE_BY_DAY.get(int(day), 150)
        total = rate * weight
        feed, hours = number(fields, "nfeed"), number(fields, "nhours")
        feeds = feed * 24 / hours if feed and hours else 0
        iv = max(total - feeds, 0)
        rows = [("Fluid rate", "%s ml/kg/day" % amount(rate)), ("Total fluid", "%s ml/day" % amount(total)),
                ("Feeds", "%s ml/day" % amount(feeds)), ("IV fluid", "%s ml/day" % amount(iv)),
                ("IV fluid per hour", "%s ml/hour" % amount(iv / 24))]
        return {"status": "success", "details_result": table(rows), "r_feed": amount(feeds)}
    if pweight > 0:
        # Holliday-Segar: 100 ml/kg for the first 10 kg, 50 for the next 10, 20 for each kg above 20.
        daily = 100 * min(pweight, 10) + 50 * min(max(pweight - 10, 0), 10) + 20 * max(pweight - 20, 0)
        rows = [("Maintenance fluid", "%s ml/day" % amount(daily)), ("Per hour", "%s ml/hour" % amount(daily / 24))]
        return {"status": "success", "details_result": table(rows)}
    return failure("Please enter weight")


def answer(fields, data, feedback_file):
    request = fields.get("request")
    if request in LISTS or request == "getBrandListinfo":
        if request in LISTS:
            items = data.get(LISTS[request], [])
        else:
            items = [b for b in data.get("brands", []) if b.get("drug_id") == fields.get("druglist_id")]
        return {"status": "success", "data": items} if items else failure("No records found")
    if request == "insertFeedback":
        if not str(fields.get("subject", "")).strip() or not str(fields.get("feedback", "")).strip():
            return failure("Subject and feedback must not be empty")
        entry = {k: fields.get(k, "") for k in ("subject", "name", "email", "telephone", "feedback")}
        with open(feedback_file, "a", encoding="utf-8") as f:
            f.write(json.dumps(entry) + "\n")
        return {"status": "success"}
    if request == "getFluidCalResult":
        try:
            return fluid(fields)
        except ValueError:
            return failure("Please enter numbers only")
    return failure("Unknown request")


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    parser.add_argument("--feedback", default=os.path.join(HERE, "feedback.jsonl"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        data = json.load(f)

    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
            try:
                fields = json.loads(body.decode("utf-8"))
            except ValueError:
                fields = {}
            reply = json.dumps(answer(fields if isinstance(fields, dict) else {}, data, args.feedback)).encode("utf-8")
            self.send_response(200)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(reply)))
            self.end_headers()
            self.wfile.write(reply)

    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()


if __name__ == "__main__":
    main()
